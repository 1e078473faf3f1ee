package com.quaranix.his.msgmce.presenter;

public class InteractivePresenterImpl implements Presenter {
}
