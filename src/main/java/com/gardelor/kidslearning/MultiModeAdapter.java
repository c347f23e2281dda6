/*
 * Bundles several unrelated single-method callbacks into one final class whose instances differ
 * only in an integer mode. Only apply looks at the mode: mode 1 advances a Cursor and returns
 * whether a row was reached, and any other mode encodes a ClientMetrics object to bytes. The
 * registrar, JSON and task-completion methods ignore the mode and delegate to a library or to
 * Defaults, so any instance can serve them.
 */
package com.gardelor.kidslearning;

import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetricsEncoder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.encoders.DataEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import reports.ReportJsonParser;

import store.EventDatabase;

public final class MultiModeAdapter
  implements OnCompleteListener, EventDatabase.ResultCallback, ComponentRegistrarProcessor, ReportJsonParser.JsonObjectParser, Transformer
{
  /**
   * Mode 0 takes the default branch of apply, so this instance turns ClientMetrics into encoded
   * bytes.
   */
  public static final MultiModeAdapter BYTES_MAPPER;
  /**
   * Mode 1 makes apply call moveToNext on the cursor it receives, which moves the cursor as a side
   * effect and returns a Boolean.
   */
  public static final MultiModeAdapter CURSOR_HAS_NEXT = new MultiModeAdapter(1);
  /**
   * Modes 2 and 4 take the same default branch of apply as mode 0; only the stored value differs.
   */
  public static final MultiModeAdapter COMPONENTS_GETTER;
  public static final MultiModeAdapter DEFAULT_INSTANCE;
  public final int mode;

  static
  {
    BYTES_MAPPER = new MultiModeAdapter(0);
    COMPONENTS_GETTER = new MultiModeAdapter(2);
    DEFAULT_INSTANCE = new MultiModeAdapter(4);
  }

  public MultiModeAdapter(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final List processRegistrar(ComponentRegistrar registrar)
  {
    // Returns the registrar's component list as is, with no filtering.
    return registrar.getComponents();
  }

  @Override
  public final Object apply(Object value)
  {
    // Every mode other than 1 reaches the default branch, including values that no constant uses.
    switch (mode)
    {
      case 1:
        return ((Cursor) value).moveToNext();
      default:
      {
        ClientMetrics event = (ClientMetrics) value;
        // Throws NullPointerException for a null event or encoder rather than returning an empty
        // array.
        Objects.requireNonNull(event);
        DataEncoder encoder = ClientMetricsEncoder.ENCODER;
        Objects.requireNonNull(encoder);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try
        {
          encoder.encode(event, stream);
        }
        catch (IOException e)
        {
          // writing into an in-memory stream does not fail
        }
        // Returns whatever the encoder wrote to this call's local buffer.
        return stream.toByteArray();
      }
    }
  }

  @Override
  public final Object parse(JsonReader reader) throws IOException
  {
    return ReportJsonParser.parseCustomAttribute(reader);
  }

  @Override
  public final void onComplete(Task task)
  {
    Defaults.onTaskComplete(task);
  }
}
