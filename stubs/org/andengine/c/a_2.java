package org.andengine.c;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Entity (obfuscated org.andengine.c.a_2). A node of the scene tree with a centre position
 * (y points up, relative to the parent's lower-left corner), a size, scale, alpha and visibility, its children, and
 * the entity modifiers and update handlers it runs each frame (modifiers, then handlers, then children). Nothing is
 * drawn.
 */
public class a_2 implements org.andengine.b.b.c_2 {
	private float x;
	private float y;
	private float width;
	private float height;
	private float scaleX = 1;
	private float scaleY = 1;
	private float alpha = 1;
	private boolean visible = true;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<org.andengine.c.a.h> modifiers = new ArrayList<org.andengine.c.a.h>();
	private final ArrayList<org.andengine.b.b.c_2> handlers = new ArrayList<org.andengine.b.b.c_2>();

	public a_2() {
	}

	public a_2(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	public a_2(final float pX, final float pY, final float pWidth, final float pHeight) {
		this(pX, pY);
		width = pWidth;
		height = pHeight;
	}

	/** The centre's x. */
	public float z() {
		return x;
	}

	/** The centre's y. */
	public float A() {
		return y;
	}

	/** The width. */
	public float B() {
		return width;
	}

	/** The height. */
	public float D() {
		return height;
	}

	/** Sets the centre's x. */
	public void b(final float pX) {
		x = pX;
	}

	public void setY(final float pY) {
		y = pY;
	}

	public void setPosition(final float pX, final float pY) {
		x = pX;
		y = pY;
	}

	public void setSize(final float pWidth, final float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	/** Sets both scales. */
	public void g(final float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	/** The y scale. */
	public float I() {
		return scaleY;
	}

	public void setAlpha(final float pAlpha) {
		alpha = pAlpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(final boolean pVisible) {
		visible = pVisible;
	}

	/** Shows or hides the entity (setVisible). */
	public void b(final boolean pVisible) {
		setVisible(pVisible);
	}

	public a_2 getParent() {
		return parent;
	}

	/** Attaches a child. */
	public void c(final a_2 pEntity) {
		pEntity.J();
		pEntity.parent = this;
		children.add(pEntity);
	}

	public int getChildCount() {
		return children.size();
	}

	public a_2 getChildByIndex(final int pIndex) {
		return children.get(pIndex);
	}

	/** Detaches the entity from its parent. */
	public void J() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
	}

	/** Registers an entity modifier; it is dropped once finished. */
	public void a(final org.andengine.c.a.h pModifier) {
		modifiers.add(pModifier);
	}

	/** Registers an update handler. */
	public void a(final org.andengine.b.b.c_2 pUpdateHandler) {
		handlers.add(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		handlers.clear();
	}

	/** The centre's x in scene coordinates. */
	public float getSceneX() {
		return parent == null ? x : parent.getSceneX() - parent.width / 2 + x;
	}

	/** The centre's y in scene coordinates. */
	public float getSceneY() {
		return parent == null ? y : parent.getSceneY() - parent.height / 2 + y;
	}

	/** Whether the scene point lies within the entity's scaled bounding box. */
	public boolean contains(final float pSceneX, final float pSceneY) {
		return Math.abs(pSceneX - getSceneX()) <= width * scaleX / 2
				&& Math.abs(pSceneY - getSceneY()) <= height * scaleY / 2;
	}

	/** The scene point relative to the entity's lower-left corner. */
	public float[] toLocal(final float pSceneX, final float pSceneY) {
		return new float[] { pSceneX - getSceneX() + width / 2, pSceneY - getSceneY() + height / 2 };
	}

	/** Whether the scaled bounding boxes of the two entities overlap, in scene coordinates. */
	public boolean a(final a_2 pOther) {
		return Math.abs(getSceneX() - pOther.getSceneX()) < (width * scaleX + pOther.width * pOther.scaleX) / 2
				&& Math.abs(getSceneY() - pOther.getSceneY()) < (height * scaleY + pOther.height * pOther.scaleY) / 2;
	}

	/** Whether the entity lies wholly outside the camera's view. */
	public boolean a(final org.andengine.b.a.b_2 pCamera) {
		return Math.abs(getSceneX() - pCamera.getCenterX()) >= (width * scaleX + pCamera.getWidth()) / 2
				|| Math.abs(getSceneY() - pCamera.getCenterY()) >= (height * scaleY + pCamera.getHeight()) / 2;
	}

	/** Runs one frame: the modifiers, the update handlers, then the children. */
	@Override
	public void a_(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final org.andengine.c.a.h modifier : modifiers.toArray(new org.andengine.c.a.h[0])) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (final org.andengine.b.b.c_2 handler : handlers.toArray(new org.andengine.b.b.c_2[0])) {
			handler.a_(pSecondsElapsed);
		}
		for (final a_2 child : children.toArray(new a_2[0])) {
			child.a_(pSecondsElapsed);
		}
	}

	@Override
	public void t_() {
		for (final org.andengine.b.b.c_2 handler : handlers) {
			handler.t_();
		}
	}

	/** Resets the entity: shown, and its modifiers and update handlers started over. */
	public void a() {
		visible = true;
		for (final org.andengine.c.a.h modifier : modifiers) {
			modifier.reset();
		}
		t_();
	}
}
