/*
 * Resolves stylesheet hrefs against a fixed directory given at construction and ignores the base
 * URI, printing the href and the resulting path on each call.
 */
package com.zalteria.util.xml;

import java.io.File;

import javax.xml.transform.Source;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class XslFileResolver implements URIResolver
{
  private String dir = null;

	public XslFileResolver() {
  }

  public XslFileResolver(String dir) {
    this.dir = dir;
  }

	@Override
	public Source resolve(String href, String base)
	{
    System.out.println("resolve href: " + href + ", base: " + base);

    // With the no-argument constructor dir stays null, and File then treats href as a path on its
    // own.
    File fl = new File(this.dir, href);
    System.out.println("full path: " + fl);

		Source source = new StreamSource(fl);
		return source;
	}
}
