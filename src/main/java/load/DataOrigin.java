package load;

/** Where a loaded image came from. */
public enum DataOrigin {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
