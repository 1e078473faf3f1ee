/*
 * Declares the accessors a model object exposes: an Integer id, a label, a description, an
 * availability flag and untyped Object content.
 */
package com.zalteria.mvc.model;

public interface AbstractModelInterface {

    public Object getContent();

    public String getDescription();

    public String getLabel();

    public boolean isAvailable();

    public void setAvailable(boolean alable);

    public void setContent(Object content);

    public void setDescription(String desc);

    public void setLabel(String lab);

    public Integer getId();

    public void setId(Integer id);

}
