/*
 * Guice bindings of the window: the three views (one of each, which the presenter wires), the event
 * bus the birth date check posts to, and one code editor whose tables are read once.
 */
package com.quaranix.his.msgmce.module;

import com.google.common.eventbus.EventBus;
import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.quaranix.his.msgmce.presenter.InteractivePresenterImpl;
import com.quaranix.his.msgmce.service.component.ComponentService;
import com.quaranix.his.msgmce.view.CodesViewImpl;
import com.quaranix.his.msgmce.view.PatientDemoViewImpl;
import com.quaranix.his.msgmce.view.PatientStayViewImpl;

public class MsgMceInteractiveModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(InteractivePresenterImpl.PatientDemoView.class).to(PatientDemoViewImpl.class).in(Singleton.class);
		bind(InteractivePresenterImpl.PatientStayView.class).to(PatientStayViewImpl.class).in(Singleton.class);
		bind(InteractivePresenterImpl.CodesView.class).to(CodesViewImpl.class).in(Singleton.class);
		bind(EventBus.class).in(Singleton.class);
		bind(ComponentService.class).in(Singleton.class);
	}
}
