package hello;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * The weather: the current values are the statics; an instance is a copy of them that is stored
 * with a saved game or sent as the round start event (type 65).
 */
public final class WindData extends GameEvent {

	public static float windSpeed = 0.0f;
	public static int serie = 0;
	public static int temperature = 0;
	public static float[] gusts = new float[5];

	private static final Random random = new Random();

	private float speedValue;
	private int serieValue;
	private int temperatureValue;
	private final float[] gustValues = new float[5];

	public WindData() {
		super(65);
	}

	/** Draws new weather for a serie. */
	public static void draw() {
		windSpeed = random.nextInt(40) / 10.0f;
		temperature = -12 + random.nextInt(12);
		for (int i = 0; i < 5; i++) {
			gusts[i] = random.nextInt(20) / 10.0f;
		}
	}

	/** A copy of the current weather. */
	public static WindData copy() {
		WindData data = new WindData();
		data.speedValue = windSpeed;
		data.serieValue = serie;
		data.temperatureValue = temperature;
		System.arraycopy(gusts, 0, data.gustValues, 0, 5);
		return data;
	}

	/** Makes this copy the current weather. */
	public void apply() {
		windSpeed = speedValue;
		serie = serieValue;
		temperature = temperatureValue;
		System.arraycopy(gustValues, 0, gusts, 0, 5);
	}

	public void write(DataOutputStream out) throws IOException {
		out.writeFloat(speedValue);
		out.writeInt(serieValue);
		out.writeInt(temperatureValue);
		for (int i = 0; i < 5; i++) {
			out.writeFloat(gustValues[i]);
		}
	}

	/** Reads a copy and makes it the current weather. */
	public void read(DataInputStream in) throws IOException {
		speedValue = in.readFloat();
		serieValue = in.readInt();
		temperatureValue = in.readInt();
		for (int i = 0; i < 5; i++) {
			gustValues[i] = in.readFloat();
		}
		apply();
	}
}
