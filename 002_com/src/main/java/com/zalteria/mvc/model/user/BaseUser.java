/*
 * Builds a user whose internal and read-only flags are set at construction.
 */
package com.zalteria.mvc.model.user;

public class BaseUser extends com.zalteria.mvc.model.user.AbstractUser {

    public BaseUser(boolean intern, boolean ronly) {
        super();
        setInternal(intern);
        setReadonly(ronly);
    }

    /**
     * Also sets the developer flag, which the two-flag constructor leaves at its inherited
     * default.
     */
    public BaseUser(boolean intern, boolean ronly, boolean dev) {
        super();
        setInternal(intern);
        setReadonly(ronly);
        setDeveloper(dev);
    }

}
