// Stand-in for jacob's com.jacob.activeX.ActiveXComponent: starts the stand-in Office host
// (office.Excel for "Excel.Application", office.Word for "Word.Application") instead of the COM server.
package com.jacob.activeX;

import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class ActiveXComponent extends Dispatch {
    private final Dispatch application;

    public ActiveXComponent(String progId) {
        // Only these two ProgIDs work here; any other throws IllegalArgumentException, where jacob
        // throws ComFailException.
        if (progId.equals("Excel.Application")) application = new office.Excel();
        else if (progId.equals("Word.Application")) application = new office.Word();
        else throw new IllegalArgumentException("No stand-in for " + progId);
    }

    public ActiveXComponent(Dispatch application) {
        this.application = application;
    }

    public Variant getProperty(String name) {
        return Dispatch.get(application, name);
    }

    public void setProperty(String name, Object value) {
        Dispatch.put(application, name, value);
    }

    public Variant invoke(String name, Variant... args) {
        return Dispatch.call(application, name, (Object[]) args);
    }
}
