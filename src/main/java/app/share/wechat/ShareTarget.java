package app.share.wechat;

/**
 * An installed app that a WeChat share can go through. StringUtils.getGroupTarget and
 * getCircleTarget give one for a scene, or null when there is none.
 */
public class ShareTarget {
}
