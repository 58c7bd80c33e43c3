package unnamed;

// ItemSorter: sorts an array of NamedValue entries by value in
// descending order (bubble sort, repeated until a pass makes no swap).
public final class ItemSorter
{
    public NamedValue[] items;
    public int count;


    public final void setItems(NamedValue[] items, int count)
    {
        this.count = count;
        this.items = items;
    }

    /**
     * Ignores count and sorts the whole array. A null entry throws.
     */
    public final void sortDescending()
    {
        boolean dirty;
        do
        {
            dirty = false;
            // Every pass runs over the full length, and a pass with no swap ends the loop. Equal
            // values are never swapped, so their order is kept.
            for (int i = 0; i < items.length - 1; i++)
            {
                if (items[i].value < items[i + 1].value)
                {
                    NamedValue temp = items[i];
                    items[i] = items[i + 1];
                    items[i + 1] = temp;
                    dirty = true;
                }
            }

        }
        while (dirty);
    }
}
