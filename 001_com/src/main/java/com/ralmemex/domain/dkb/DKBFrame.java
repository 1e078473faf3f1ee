package com.ralmemex.domain.dkb;

/**
 * A frame of a compiled knowledge base, as a node of the link editor (LENode) refers to it.
 */
public class DKBFrame
{
}
