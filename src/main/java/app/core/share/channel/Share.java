package app.core.share.channel;

import android.content.Intent;

public interface Share {
    void share() throws Exception;

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
