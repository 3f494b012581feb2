// Stand-in for the MATLAB Runtime's Java API: runs the component's M-files in GNU Octave, one octave-cli process a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR implements Disposable {
	// The folder the CTF archive was extracted to; null once disposed.
	private File fFolder;

	private MWMCR(File folder) {
		fFolder = folder;
	}

	/**
	 * Extracts the component's CTF archive from the options' source into
	 * <code>&lt;extract location&gt;/&lt;componentId&gt;</code>.
	 */
	public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName, String componentId, int[] version)
		throws MWException
	{
		// The archive is a flat zip of the M-files.
		File folder = new File(options.getExtractLocation().getFolder(), componentId);
		folder.mkdirs();
		try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				Files.copy(zip, new File(folder, entry.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		catch (IOException e) {
			throw new MWException("Cannot extract the CTF archive of " + componentName + ": " + e.getMessage());
		}
		return new MWMCR(folder);
	}

	public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
		return Arrays.asList(rhs);
	}

	/**
	 * Runs <code>[o0,...,oN-1] = name(rhs...)</code>, N being lhs.size(), and sets each slot of lhs
	 * to that output as a double[][].
	 */
	public void invoke(List lhs, List rhs, MWFunctionSignature signature)
		throws MWException
	{
		StringJoiner outputs = new StringJoiner(",", "[", "]=");
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < lhs.size(); i++) {
			outputs.add("o" + i);
			// One line an output: rows, columns, then the elements in column order.
			code.append(";s=size(#);printf('%.17g ',s(1),prod(s(2:end)),double(#));disp('')".replace("#", "o" + i));
		}
		String[] lines = octave((lhs.isEmpty() ? "" : outputs.toString()) + call(signature, rhs) + code).split("\n");
		for (int i = 0; i < lhs.size(); i++) {
			String[] words = lines[lines.length - lhs.size() + i].trim().split(" ");
			double[][] matrix = new double[(int) Double.parseDouble(words[0])][(int) Double.parseDouble(words[1])];
			for (int j = 2; j < words.length; j++) {
				matrix[(j - 2) % matrix.length][(j - 2) / matrix.length] = Double.parseDouble(words[j]);
			}
			// Each output is stored as a plain double[][], whereas the MATLAB Runtime hands back
			// MWArray objects.
			lhs.set(i, matrix);
		}
	}

	/**
	 * Calls the function on the command-line strings and prints what Octave displays for it.
	 */
	public void runMain(MWFunctionSignature signature, String[] args)
		throws MWException
	{
		System.out.print(octave(call(signature, Arrays.asList((Object[]) args))));
	}

	public void dispose() {
		fFolder = null;
	}

	private static String call(MWFunctionSignature signature, List rhs) {
		StringJoiner call = new StringJoiner(",", signature.name + "(", ")");
		for (Object argument : rhs) {
			call.add(literal(argument));
		}
		return call.toString();
	}

	/**
	 * Writes a Java number, String or array of any depth as an Octave expression. An array's
	 * elements are listed in row order, then reshaped and permuted into its dimensions.
	 */
	private static String literal(Object value) {
		if (value instanceof String) {
			return "'" + ((String) value).replace("'", "''") + "'";
		}
		if (!value.getClass().isArray()) {
			return String.valueOf(value);
		}
		// The dimensions, last first; a one-dimensional array is a row vector.
		List<String> dims = new ArrayList<>();
		for (Object a = value; a != null && a.getClass().isArray(); a = Array.getLength(a) == 0 ? null : Array.get(a, 0)) {
			dims.add(0, String.valueOf(Array.getLength(a)));
		}
		if (dims.size() == 1) {
			dims.add("1");
		}
		StringBuilder elements = new StringBuilder();
		flatten(value, elements);
		return "permute(reshape([" + elements + "],[" + String.join(",", dims) + "])," + dims.size() + ":-1:1)";
	}

	private static void flatten(Object value, StringBuilder elements) {
		if (value.getClass().isArray()) {
			for (int i = 0; i < Array.getLength(value); i++) {
				flatten(Array.get(value, i), elements);
			}
		}
		else {
			elements.append(literal(value)).append(' ');
		}
	}

	/**
	 * Runs the code in octave-cli with the extracted M-files on its path and returns what it
	 * printed; an Octave error becomes an MWException with the error's message.
	 */
	private String octave(String code)
		throws MWException
	{
		if (fFolder == null) {
			throw new MWException("The MATLAB Runtime instance has been disposed");
		}
		try {
			Process process = new ProcessBuilder("octave-cli", "--norc", "--no-history", "--quiet", "--eval", code)
				.directory(fFolder).redirectErrorStream(true).start();
			String output = new String(process.getInputStream().readAllBytes());
			if (process.waitFor() != 0) {
				throw new MWException(output.substring(output.indexOf("error: ") + 7).split("\n")[0]);
			}
			return output;
		}
		catch (IOException | InterruptedException e) {
			throw new MWException("Cannot run octave-cli: " + e.getMessage());
		}
	}
}
