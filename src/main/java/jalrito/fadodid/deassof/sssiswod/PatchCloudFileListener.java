/*
 * Posts message 3 to the patch manager's handler when a cloud file update arrives, but only for
 * one fixed file name.
 */
package jalrito.fadodid.deassof.sssiswod;

import lib.text.core.codec.StringDecoder;

public final class PatchCloudFileListener implements jalrito.wslo.deassof.Api.OnCloudFileListener {

	@Override
	public final void onCloudFileUpdated(String filename) {
		if (StringDecoder.decode("").equals(filename)) {
			app.patch.core.impl.PatchManager.getInstance().handler.sendEmptyMessage(3);
		}
	}
}
