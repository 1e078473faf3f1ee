/*
 * Base user model, built on AbstractModel, with three boolean flags for internal, read-only and
 * developer users. Each flag is set through its own setter and starts false.
 */
package com.zalteria.mvc.model.user;

import com.zalteria.mvc.model.AbstractModel;

public abstract class AbstractUser extends AbstractModel {

    private boolean internal;
    private boolean readonly;
    private boolean developer;

    public void setInternal(boolean intern) {
        this.internal = intern;
    }

    public void setReadonly(boolean ronly) {
        this.readonly = ronly;
    }

    public void setDeveloper(boolean dev) {
        this.developer = dev;
    }
}
