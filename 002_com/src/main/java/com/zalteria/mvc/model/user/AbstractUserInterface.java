/*
 * Extends the model contract with two user flags, internal and read-only, each readable and
 * settable.
 */
package com.zalteria.mvc.model.user;

import com.zalteria.mvc.model.AbstractModelInterface;

public interface AbstractUserInterface extends AbstractModelInterface {

    public boolean isInternal();

    public boolean isReadonly();

    public void setInternal(boolean intern);

    public void setReadonly(boolean ronly);
}
