package com.welredor.android.common

/**
 * Keeps values of type T in a [Repository], written as text and read back.
 */
class RepositoryAdapter<T>(
    private val repository: Repository,
    private val write: (T) -> String,
    private val read: (String) -> T,
) {
    operator fun get(key: String): T? = repository[key]?.let(read)

    operator fun set(key: String, value: T) {
        repository[key] = write(value)
    }
}
