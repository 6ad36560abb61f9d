// Stand-in for the ad middleware's lifecycle callback (outside code, not rebuilt).
package a.b.c;

public interface MiddleOnCallBack {
    void FiveOnSet(String s, boolean b);

    void ExitGame(boolean b);
}
