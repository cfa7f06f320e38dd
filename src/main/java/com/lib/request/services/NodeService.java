package com.lib.request.services;

/** Request service interface whose default methods a proxy invokes through CompatUtil.findSpecialMethodHandle. */
public interface NodeService {
}
