/*
 * Gives NMS the version 9 by overriding getVersion, nothing more.
 */
package com.telrirex.neontigerplus.nms.v1_9_R2;

import com.telrirex.neontigerplus.api.NMS;

public class NMSHandler extends NMS {

	@Override
	public int getVersion() {
		return 9;
	}
}
