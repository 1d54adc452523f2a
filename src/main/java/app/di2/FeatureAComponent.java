package app.di2;

/**
 * Component with a builder, declaring no members of its own.
 */
public interface FeatureAComponent extends eb.b_2
{
  interface Builder extends eb.b_2.a_2
  {
  }
}
