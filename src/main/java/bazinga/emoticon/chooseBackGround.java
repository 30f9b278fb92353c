/*
 * onCreate shows the URIs from buildBackUrls in a grid, and BackgroundClickListener sends each tap
 * to choose. choose saves the index, loads that background through the image loader, returns the
 * bitmap in the result intent and finishes.
 */
package bazinga.emoticon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The background chooser. A tap stores the index under "back" and returns that background's
 * bitmap under BITMAP.
 */
public class chooseBackGround extends Activity {
	static final String BITMAP = "bitmap";

	/**
	 * Index 0 is the bundled back_0 tile.
	 */
	static String[] buildBackUrls() {
		int[] ids = { R.drawable.back_0, R.drawable.back_1, R.drawable.back_2, R.drawable.back_3 };
		String[] urls = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			urls[i] = "drawable://" + ids[i];
		}
		return urls;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosebg);
		GridView grid = (GridView) findViewById(R.id.bggrid);
		grid.setAdapter(new BackgroundAdapter(this, buildBackUrls()));
		grid.setOnItemClickListener(new BackgroundClickListener(this));
	}

	void choose(int index) {
		// commit writes synchronously, so "back" is stored before the result returns. The index
		// only makes sense against the order in buildBackUrls.
		getSharedPreferences("set", Context.MODE_PRIVATE).edit().putInt("back", index).commit();
		// A fresh array has the same order as the one the grid shows, so the tapped index selects
		// the tapped background.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync(buildBackUrls()[index]);
		setResult(RESULT_OK, new Intent().putExtra(BITMAP, bitmap));
		finish();
	}
}
