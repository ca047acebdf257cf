/*
 * Pairs a wapTag with a result code and a result data string, all set in the constructor and only
 * read through getters afterwards.
 */
package reward;

public class RewardVideoResultEvent {
    private String wapTag;
    private int resultCode;
    private String resultData;

    public RewardVideoResultEvent(String wapTag, int resultCode, String resultData) {
        this.wapTag = wapTag;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public String getWapTag() {
        return wapTag;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }
}
