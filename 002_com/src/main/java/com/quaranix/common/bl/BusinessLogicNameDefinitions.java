package com.quaranix.common.bl;

/**
 * An empty interface that declares no constants or methods.
 */
public interface BusinessLogicNameDefinitions {
}
