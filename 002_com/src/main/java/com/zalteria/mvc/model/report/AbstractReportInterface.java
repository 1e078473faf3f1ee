/*
 * Extends the model contract with a file name that can be read and set.
 */
package com.zalteria.mvc.model.report;

import com.zalteria.mvc.model.AbstractModelInterface;

public interface AbstractReportInterface extends AbstractModelInterface {

    public String getFileName();

    public void setFileName(String filename);

}
