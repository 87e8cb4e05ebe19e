// Stands in for the OpenInstall SDK (com.fm.openinstall), which is not served: the parameters an
// install or a wake-up carried. data is the custom JSON given to the install link, "" when none.
package com.fm.openinstall.model;

public class AppData {

    public String data = "";
}
