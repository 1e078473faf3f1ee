/*
 * Prints the new value each time a PropertyChangeEvent arrives for the one property name given to
 * the constructor.
 */
package com.zalteria.util.listener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PropertyListener implements PropertyChangeListener
{
    private String propName;

    public PropertyListener(String propName)
    {
        this.propName = propName;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.beans.PropertyChangeListener#propertyChange(java.
     * beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // The comparison is exact and case-sensitive, and events for other names are silently
        // ignored.
        if (event.getPropertyName().equals(propName))
        {
            System.out.println((event.getNewValue()).toString());
        }
    }
}
