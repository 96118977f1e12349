/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class Screen {
    public CustomVars CustomVars() { return new CustomVars(); }
    public Screen setLevel2(int level2) { return this; }
    public Screen Campaign(String campaignId) { return this; }
    public void sendView() { }
}
