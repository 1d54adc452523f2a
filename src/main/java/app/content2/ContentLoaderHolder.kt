/*
 * Declares an abstract class that has no members and an empty companion object.
 */
package app.content2

abstract class ContentLoaderHolder {

    companion object {

    }
}
