package com.zalteria.util.str;

public interface CSVPrint extends com.talvilin.util.CSVPrint{
}
