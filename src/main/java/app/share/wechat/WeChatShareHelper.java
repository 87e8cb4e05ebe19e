package app.share.wechat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galralix.ddz.bean.WXAppIdBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.CommonUtils;

import java.util.List;

/**
 * WeChat login and sharing through the WeChat open SDK. Shares register the app id of the app the
 * server named for the scene; login, which has no such settings, registers none.
 */
public class WeChatShareHelper {

    public final IWXAPI api;

    public WeChatShareHelper() {
        this((String) null);
    }

    /**
     * Chats go through the bean's group app; the timeline through the first circle app that is
     * installed, or none when no circle app is.
     */
    public WeChatShareHelper(WXAppIdBean bean, int scene) {
        // installedAppId gives null when no circle app is installed, and the api is then created
        // and registered with a null id. For chat scenes bean.getGroup() must not be null.
        this(scene == SendMessageToWX.Req.WXSceneTimeline ? installedAppId(bean.getCircle()) : bean.getGroup().getApp_id());
    }

    private WeChatShareHelper(String appId) {
        // true makes the SDK check the WeChat app's signature before talking to it.
        api = WXAPIFactory.createWXAPI(CommonUtils.getAppContext(), appId, true);
        // Registers the id with WeChat before any request is sent with it.
        api.registerApp(appId);
    }

    private static String installedAppId(List<WXAppIdBean.CircleBean> apps) {
        Context context = CommonUtils.getAppContext();
        // apps must not be null; when several are installed, the list's order decides whose app id
        // is used.
        for (WXAppIdBean.CircleBean app : apps) {
            try {
                context.getPackageManager().getPackageInfo(app.getPackage_name(), 0);
                return app.getApp_id();
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return null;
    }

    /**
     * Opens WeChat to ask the user to log in; WeChat returns the auth code to the app's
     * WXEntryActivity.
     */
    public void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // This scope lets the returned code be exchanged for the user's profile, not only the
        // user's id.
        req.scope = "snsapi_userinfo";
        // WeChat sends state back with the auth code, so the receiver can match the reply to this
        // request.
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * True when WeChat is not installed; the share dialog shares a video or music only otherwise.
     */
    public boolean isWxNotInstalled() {
        return !api.isWXAppInstalled();
    }

    /**
     * Chats take any WeChat version; the timeline needs one that supports it.
     */
    public boolean checkApiSupported(int scene) {
        return scene != SendMessageToWX.Req.WXSceneTimeline || api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * Shares a link with title and text; imgUrl's image becomes the thumbnail. The image is
     * downloaded on its own thread, and the share is sent from there once it is done, without a
     * thumbnail if it failed.
     */
    public void shareWebpage(String url, String title, String text, String imgUrl, final int scene) {
        final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = text;
        // msg is finished on the download thread, so it must not be changed after this call.
        new ImageDownloadThread(imgUrl, imageBytes -> send(msg, scene, imageBytes, "webpage")).start();
    }

    public void shareVideo(WXMediaMessage msg, int scene, byte[] thumb) {
        send(msg, scene, thumb, "video");
    }

    public void shareMusic(WXMediaMessage msg, int scene, byte[] thumb) {
        send(msg, scene, thumb, "music");
    }

    private void send(WXMediaMessage msg, int scene, byte[] thumb, String type) {
        // thumb may be null, which sends no thumbnail; ImageDownloadThread keeps its thumbnails
        // within 32 KB.
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The type followed by the current millis, e.g. "video" plus the time, so a response can
        // be matched to its request; two sends of one type in the same millisecond share an id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
