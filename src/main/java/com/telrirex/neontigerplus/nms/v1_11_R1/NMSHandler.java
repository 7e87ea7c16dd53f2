/*
 * Reports 11 through its single getVersion override of NMS.
 */
package com.telrirex.neontigerplus.nms.v1_11_R1;

import com.telrirex.neontigerplus.api.NMS;

public class NMSHandler extends NMS {

	@Override
	public int getVersion() {
		return 11;
	}
}
