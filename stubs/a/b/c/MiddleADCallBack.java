// Stand-in for the ad middleware's reward callback (outside code, not rebuilt).
package a.b.c;

public interface MiddleADCallBack {
    void ADreward(boolean rewarded);
}
