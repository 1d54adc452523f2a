/*
 * Models hint origins: a named string, or one of three fixed markers.
 */
package state

sealed class HintSource
{
    class NamedHintSource(val nameHint: String) : HintSource()
    object UnknownHintSource : HintSource()
    object DefaultHintSource : HintSource()
    object EmptyHintSource : HintSource()
}
