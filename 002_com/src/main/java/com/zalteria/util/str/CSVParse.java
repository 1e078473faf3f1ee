package com.zalteria.util.str;

public interface CSVParse extends com.talvilin.util.CSVParse{
}
