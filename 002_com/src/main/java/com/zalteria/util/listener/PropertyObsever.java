/*
 * Holds one value under a fixed property name and reports each change to registered listeners
 * through a PropertyChangeSupport, so listeners must be added before a change to hear it.
 */
package com.zalteria.util.listener;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PropertyObsever
{
    protected PropertyChangeSupport propertyChangeSupport;
    private Object property;
    private String propName;

    public PropertyObsever(String propName)
    {
        this.propName = propName;
        // This object is the event source, so listeners get the observer from getSource().
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public void setPropertyValue(Object property)
    {
        // The old value is saved before it is overwritten so the event carries both values.
        Object oldVal = this.property;
        this.property = property;
        propertyChangeSupport.firePropertyChange(propName, oldVal, property);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

}
