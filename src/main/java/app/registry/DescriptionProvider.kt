/*
 * Declares one member, describe, returning a String from its implementer.
 */
package app.registry

interface DescriptionProvider { fun describe(): String }
