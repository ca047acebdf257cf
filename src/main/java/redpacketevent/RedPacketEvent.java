/*
 * Carries one red-packet outcome: a tag, source, type, status, nested Data, gold amount, count,
 * description, error and function name. All are set only in the constructor and read back through
 * getters; no method changes them afterwards. Data likewise wraps one content string, set once in
 * its constructor.
 */
package redpacketevent;

public class RedPacketEvent {
    private String tag;
    private int source;
    private int type;
    private int status;
    private RedPacketEvent.Data data;
    /**
     * A float, so decimal amounts such as 0.1 are held only approximately.
     */
    private float gold;
    private int num;
    private String desc;
    private String error;
    private String functionName;

    public RedPacketEvent(String tag, int source, int type, int status, RedPacketEvent.Data data, float gold, int num,
                          String desc, String error, String functionName) {
        this.tag = tag;
        this.source = source;
        this.type = type;
        this.status = status;
        this.data = data;
        this.gold = gold;
        this.num = num;
        this.desc = desc;
        this.error = error;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public RedPacketEvent.Data getData() {
        return data;
    }

    public float getGold() {
        return gold;
    }

    public int getNum() {
        return num;
    }

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public String getFunctionName() {
        return functionName;
    }

    public static class Data {
        private String content;

        public Data(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
