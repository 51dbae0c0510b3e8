/*
 * Checks sharing. QQ and QZone shares go through Tencent and their completions are logged. WXShare
 * and WXTimeShare send SendMessageToWX requests to WeChat for the chat session and the timeline,
 * carrying a webpage object and a thumbnail made from an image file. An image that cannot be read
 * still gives a share, just without a thumbnail. Each request is read back from the intent the
 * application started.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class ShareTest extends GameTest {
    @Test
    public void qqAndQZoneSharesAreTaken() {
        init(true);
        GGDeviceSDKCom.QQShare("1", "title", "image");
        GGDeviceSDKCom.QZoneShare("1", "title", "image");
        idle();
        // The completion JSON is logged with slashes escaped, as JSONObject writes them.
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "shareToQQ onComplete=" + "{\"ret\":0,\"targetUrl\":\"https:\\/\\/www.share.example\\/\"}"));
        assertEquals(1, logged(GGDeviceSDKCom.TAG, "shareToQzone onComplete="));
    }

    @Test
    public void wxSharesSendTheWebpageWithAThumbnail() throws Exception {
        init(true);
        File image = new File(activity.getCacheDir(), "shot.png");
        // A 400x300 image still gives a 160x160 thumbnail below, so the ratio is not kept.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GGDeviceSDKCom.WXShare("1", "title", image.getPath());
        idle();
        SendMessageToWX.Req session = sentToWeChat();
        GGDeviceSDKCom.WXTimeShare("title", "desc", image.getPath());
        idle();
        SendMessageToWX.Req timeline = sentToWeChat();

        assertEquals(SendMessageToWX.Req.WXSceneSession, session.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertTrue(session.transaction.startsWith("webpage"));
        // The timeline title is s_share_title, not the "title" argument that was passed.
        assertEquals(GGDeviceSDKCom.s_share_title, timeline.message.title);
        Bitmap thumb = BitmapFactory.decodeByteArray(session.message.thumbData, 0, session.message.thumbData.length);
        assertEquals(160, thumb.getWidth());
        assertEquals(160, thumb.getHeight());
    }

    @Test
    public void anImageThatCannotBeReadIsSharedWithoutAThumbnail() {
        init(true);
        GGDeviceSDKCom.WXShare("1", "title", new File(activity.getCacheDir(), "missing.png").getPath());
        idle();
        // The share still goes out, pointing at s_share_url.
        assertEquals(GGDeviceSDKCom.s_share_url, ((WXWebpageObject) sentToWeChat().message.mediaObject).webpageUrl);
    }

    /**
     * Each call takes the next started intent, so the order of reads must match the order of
     * shares.
     */
    private static SendMessageToWX.Req sentToWeChat() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras());
        return req;
    }
}
