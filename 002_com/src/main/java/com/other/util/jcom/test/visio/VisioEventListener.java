/*
 * Declares callbacks for application and document events, each taking its event arguments as an
 * array of Variant values; only QueryCancelQuit hands a Variant back to the caller.
 */
package com.other.util.jcom.test.visio;

import com.jacob.com.Variant;

public interface VisioEventListener {
    public void BeforeQuit(Variant[] param);

    public void DocumentChanged(Variant[] param);

    public void DocumentCloseCanceled(Variant[] param);

    public void DocumentCreated(Variant[] param);

    public void DocumentOpened(Variant[] param);

    public void DocumentSaved(Variant[] param);

    public void DocumentSavedAs(Variant[] param);

    public Variant QueryCancelQuit(Variant[] param);
}
