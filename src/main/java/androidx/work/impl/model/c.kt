package androidx.work.impl.model

/** Inserts a list of tags associated with a particular work into the database.  */
public fun WorkTagDao.a(id: String, tags: Set<String>) {
  // One insert per tag; an empty set inserts nothing.
  for (tag in tags) {
    insert(WorkTag(tag, id))
  }
}
public fun WorkTagDao.b(id: String, tags: Set<String>): Unit = a(id, tags)
