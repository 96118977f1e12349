/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

public class CustomVars {
    public CustomVar add(int id, String value, CustomVar.CustomVarType type) { return new CustomVar(); }
}
