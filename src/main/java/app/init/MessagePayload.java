/*
 * Holder put in Message.obj; each handler casts flag by message type, and requestStat leaves delay
 * and extra null.
 */
package app.init;

public class MessagePayload {

    public Object flag;
    public Long delay;
    public Object extra;

    public MessagePayload(Object flag, Long delay, Object extra) {
        this.flag = flag;
        this.delay = delay;
        this.extra = extra;
    }
}
