/*
 * Handles the response to a WeChat app-id request and uses it to share an article from a
 * share-type dialog fragment. On error it hides the fragment's loading state and shows the error
 * message as a toast. On success it maps the fragment's share type to a WeChat scene and resolves
 * a share target. It then either reports the third-party app as unavailable, or builds a video,
 * music or webpage message through WeChatShareHelper and notifies the listener. Loading is hidden
 * at the end of every success path, null data included.
 */
package app.dialog;

import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.galralix.ddz.bean.ArticleShareBean;
import com.galralix.ddz.bean.NetErrorBean;
import com.galralix.ddz.bean.WXAppIdBean;
import com.galralix.ddz.dialog.ShareTypeDialogFragment;
import com.galralix.ddz.net.BaseResponse;
import com.galralix.ddz.net.observer.BaseObserver;

import app.session.StringUtils;
import app.share.wechat.ImageDownloadThread;
import app.share.wechat.ShareTarget;
import app.share.wechat.WeChatShareHelper;

import io.reactivex.schedulers.Schedulers;

public class WxShareObserver extends BaseObserver<BaseResponse<WXAppIdBean>> {
    public final ShareTypeDialogFragment fragment;
    public final int shareType;
    public final ArticleShareBean shareBean;

    public WxShareObserver(ShareTypeDialogFragment fragment, int shareType, ArticleShareBean shareBean) {
        this.fragment = fragment;
        this.shareType = shareType;
        this.shareBean = shareBean;
    }

    @Override
    public void onError(NetErrorBean error) {
        super.onError(error);
        ShareTypeDialogFragment.hideLoading(fragment);
        StringUtils.showToast(fragment.getContext(), error.getMessage());
    }

    @Override
    public void onSuccess(BaseResponse<WXAppIdBean> response) {
        WXAppIdBean data = response.getData();
        if (data != null) {//获取到数据
            int scene;
            // The scene is picked from fragment.shareType, but the media kind further down is
            // picked from this observer's own shareType. Both use 2 and 3 with different meanings:
            // for example fragment 3 with observer 2 sends a video to the timeline.
            if (fragment.shareType == 2) {//分享到微信好友
                scene = SendMessageToWX.Req.WXSceneSession;
            } else if (fragment.shareType == 3) {//分享到微信朋友圈
                scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                // A value of -1 matches neither scene, so target stays null and the not-installed
                // branch below runs.
                scene = -1;
            }

            //判断第三方应用是否已安装
            ShareTarget target = null;
            if (scene == SendMessageToWX.Req.WXSceneSession) {
                // The session scene takes its target from the group data, and the timeline scene
                // from the circle data.
                target = StringUtils.getGroupTarget(fragment.getContext(), data.getGroup());
            } else if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                target = StringUtils.getCircleTarget(fragment.getContext(), data.getCircle());
            }
            // This branch also runs when a getter returns null for an installed app.
            if (target == null) {//不能使用第三方应用
                fragment.listener.onShowThirdAppNotInstalled(data);
                fragment.dismiss();
            } else if (scene == SendMessageToWX.Req.WXSceneTimeline && StringUtils.shouldShowThirdAppDialog(fragment.getContext(), data)) {
                fragment.listener.onShowThirdAppNotInstalled(data);
                fragment.dismiss();
            } else if (shareBean != null) {
                String webpageUrl = shareBean.getShareUrl();
                String title = shareBean.getTitle();
                String description = shareBean.getDesc();
                String path = shareBean.getPath();

                WeChatShareHelper shareHelper = new WeChatShareHelper(data, scene);
                //分享到微信
                if (2 == shareType) {//视频
                    // When WeChat is missing or the API doesn't support the scene, nothing is
                    // sent, yet the listener is still notified and the fragment dismissed below.
                    if (!shareHelper.isWxNotInstalled() && shareHelper.checkApiSupported(scene)) {
                        WXVideoObject video = new WXVideoObject();
                        video.videoUrl = webpageUrl;
                        // The low-bandwidth URL reuses the main share URL.
                        video.videoLowBandUrl = webpageUrl;
                        WXMediaMessage msg = new WXMediaMessage(video);
                        msg.title = title;
                        msg.description = description;
                        //下载图片资源
                        ImageDownloadThread.ImageCallback imageCallback = imageBytes -> shareHelper.shareVideo(msg, scene, imageBytes);
                        ImageDownloadThread downloadThread = new ImageDownloadThread(path, imageCallback);
                        // On the main thread the download goes to the RxJava io scheduler to keep
                        // network work off the UI thread. On any other thread it runs
                        // synchronously.
                        if (Looper.getMainLooper() == Looper.myLooper()) {//在主线程中
                            Schedulers.io().scheduleDirect(downloadThread);
                        } else {//子线程中
                            downloadThread.run();
                        }
                    }
                } else if (3 == shareType) {//音频
                    if (!shareHelper.isWxNotInstalled() && shareHelper.checkApiSupported(scene)) {
                        WXMusicObject music = new WXMusicObject();
                        music.musicUrl = webpageUrl;
                        music.musicLowBandUrl = webpageUrl;
                        WXMediaMessage msg = new WXMediaMessage(music);
                        msg.title = title;
                        msg.description = description;
                        //下载图片资源
                        ImageDownloadThread.ImageCallback imageCallback = imageBytes -> shareHelper.shareMusic(msg, scene, imageBytes);
                        ImageDownloadThread downloadThread = new ImageDownloadThread(path, imageCallback);
                        if (Looper.getMainLooper() == Looper.myLooper()) {//在主线程中
                            Schedulers.io().scheduleDirect(downloadThread);
                        } else {//子线程中
                            downloadThread.run();
                        }
                    }
                } else {//网页
                    shareHelper.shareWebpage(webpageUrl, title, description, path, scene);
                }
                // This runs straight after the download is scheduled, so it can fire before the
                // video or music share actually happens.
                fragment.listener.onActivateWxShare();
                fragment.dismiss();
            }
        }
        // Reached on every success path, including when data is null.
        ShareTypeDialogFragment.hideLoading(fragment);
    }
}
