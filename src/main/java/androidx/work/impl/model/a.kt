package androidx.work.impl.model

/**
 * Delegates to a, which reads the row matching both the work spec id and its generation.
 */
public fun SystemIdInfoDao.c(id: WorkGenerationalId): SystemIdInfo? =
  a(id)
/**
 * Delegates to b, which removes only the row for this id and generation.
 */
public fun SystemIdInfoDao.d(id: WorkGenerationalId): Unit =
  b(id)
/** Gets the SystemIdInfo corresponding to `id`. */
public fun SystemIdInfoDao.a(id: WorkGenerationalId): SystemIdInfo? =
  getSystemIdInfo(id.workSpecId, id.generation)
/** Removes SystemIdInfo for a specific work. */
public fun SystemIdInfoDao.b(id: WorkGenerationalId) {
  removeSystemIdInfo(id.workSpecId, id.generation)
}
