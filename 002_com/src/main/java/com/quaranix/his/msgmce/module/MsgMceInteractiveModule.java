package com.quaranix.his.msgmce.module;

import com.google.inject.AbstractModule;

public class MsgMceInteractiveModule extends AbstractModule {
}
