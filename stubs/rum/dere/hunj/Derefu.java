// Stand-in for the outside Derefu library (rum.dere.hunj), served by no registry:
// makes the binary executable and runs it with the parameters, waiting for it to end.
package rum.dere.hunj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Derefu {
	public int execok(String parameters, String binary) throws IOException, InterruptedException {
		java.io.File f = new java.io.File(binary);
		if (!f.isFile())
			throw new IOException("No such binary: " + binary);
		f.setExecutable(true);
		ArrayList<String> command = new ArrayList<String>();
		command.add(f.getPath());
		String p = parameters.trim();
		if (p.length() > 0)
			command.addAll(Arrays.asList(p.split("\\s+")));
		return new ProcessBuilder(command).inheritIO().start().waitFor();
	}
}
