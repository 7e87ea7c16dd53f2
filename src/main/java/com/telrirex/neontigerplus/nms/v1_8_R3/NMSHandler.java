/*
 * Extends NMS and answers getVersion with 8, overriding nothing else.
 */
package com.telrirex.neontigerplus.nms.v1_8_R3;

import com.telrirex.neontigerplus.api.NMS;

public class NMSHandler extends NMS {

	@Override
	public int getVersion() {
		return 8;
	}
}
