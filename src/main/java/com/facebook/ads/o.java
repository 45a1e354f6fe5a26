/*
 * A subtype of n with no members of its own; m tests for it with instanceof.
 */
package com.facebook.ads;

public interface o extends n {
}
