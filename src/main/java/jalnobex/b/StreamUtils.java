/*
 * Reads a whole stream into memory while XOR-ing each byte with xorKey, cycling through the key.
 * BitmapLoader uses it to read asset files. The key position persists across the 1024-byte reads,
 * so the output does not depend on how read splits the data.
 */
package jalnobex.b;

import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    // Placeholder XOR key for the encoded assets.
    public static final byte[] xorKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    
    private static final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
        	dialog.dismiss();
        }
    };
    
	/**
	 * On an IOException it closes the stream and returns null. On success the input stream is left
	 * open for the caller.
	 */
	public static byte[] readAll(InputStream is) {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		try {
			byte[] tmpBuf = new byte[1024];
			int c, pos, tmpBufPos, tmpKeyPos = 0;
			while ((c = is.read(tmpBuf)) != -1) {
				pos = tmpKeyPos;
				for (tmpBufPos = 0; tmpBufPos < c; pos++, tmpBufPos++) {
					if (pos == xorKey.length) {
						pos = 0;
					}
					tmpBuf[tmpBufPos] = (byte) (tmpBuf[tmpBufPos] ^ xorKey[pos]);
				}
				// The key position carries over into the next buffer.
				tmpKeyPos = pos;
				bs.write(tmpBuf, 0, c);
			}
			bs.flush();
			bs.close();
			return bs.toByteArray();
		} catch (IOException ex) {
			if (is != null) {
				try {
					is.close();
				} catch (Exception exx) {
				}
			}
			if (bs != null) {
				try {
					bs.close();
				} catch (Exception exx) {
				}
			}
			ex.printStackTrace();
		}
		return null;
	}
}
