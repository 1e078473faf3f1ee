/*
 * Guice bindings of batch mode: one code editor, whose tables are read once, for the whole run.
 */
package com.quaranix.his.msgmce.module;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.quaranix.his.msgmce.service.component.ComponentService;

public class MsgMceBatchModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(ComponentService.class).in(Singleton.class);
	}
}
