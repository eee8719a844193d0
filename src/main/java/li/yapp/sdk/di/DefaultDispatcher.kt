/*
 * Qualifier annotation, kept in compiled classes but not visible to runtime reflection.
 */
package li.yapp.sdk.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
